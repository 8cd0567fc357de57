package com.alvolia.toddlernumbers;

/**
 * Empty class
 */
class EmptyHolderOne {
}
