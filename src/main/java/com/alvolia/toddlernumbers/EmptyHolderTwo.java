package com.alvolia.toddlernumbers;

/**
 * This class implements empty holder class.
 * 
 */
class EmptyHolderTwo {
}
