/*
 * Single-method callback that hands an integer star count to its implementer.
 */
package com.kotlin.love.shopping.view;

/**
 * @Description:    小星星回調
 */

public interface IStarOnClickListener {
    /**
     * Nothing here limits the range of star.
     */
    void starNumber(int star);
}
