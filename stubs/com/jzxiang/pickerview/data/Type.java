/* Stand-in for com.jzxiang.pickerview.data.Type (not served here): the picker kind the app asks for. */
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
