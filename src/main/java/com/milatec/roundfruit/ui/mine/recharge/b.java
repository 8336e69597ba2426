/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.milatec.roundfruit.ui.mine.recharge;

public class b {}
