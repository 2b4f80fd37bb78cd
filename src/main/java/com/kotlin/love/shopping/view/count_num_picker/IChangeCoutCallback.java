/*
 * Callback that receives a single integer count through change.
 */
package com.kotlin.love.shopping.view.count_num_picker;

public interface IChangeCoutCallback {

    void change(int count);

}
