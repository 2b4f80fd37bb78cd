/*
 * Declares an empty type with no fields or methods.
 */
package com.kotlin.love.shopping.entity;

public class IndexBanner {
}
