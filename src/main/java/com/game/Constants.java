/*
 * Holds key code values and shared text strings as static fields.
 */
package com.game;

/**
 * Key codes and shared text constants.
 */

public class Constants{
	/**
	 * The negative values are the codes many handsets report for navigation and soft keys, unlike
	 * the character codes used for the keypad below.
	 */
	public static final int UP_KEY = -1;
	public static final int DOWN_KEY = -2;
	public static final int RIGHT_KEY = -4;
	public static final int LEFT_KEY = -3;
	public static final int OK_KEY = -5;
	public static final int RIGHT_SOFT_KEY = -7;
	public static final int LEFT_SOFT_KEY = -6;
	/**
	 * Digit keys use the character codes of '0' to '9', so 48 is '0' and 57 is '9'.
	 */
	public static final int ZERO_KEY = 48;
	public static final int ONE_KEY = 49;
	public static final int TWO_KEY = 50;
	public static final int THREE_KEY = 51;
	public static final int FOUR_KEY = 52;
	public static final int FIVE_KEY = 53;
	public static final int SIX_KEY = 54;
	public static final int SEVEN_KEY = 55;
	public static final int EIGHT_KEY = 56;
	public static final int NINE_KEY = 57;
	public static final int ASTERIC_KEY = 117;
	/**
	 * 35 is the character code of '#'.
	 */
	public static final int HASH_KEY = 35;
	public static final int CLEAR_KEY = -8;
	
	public static String privacy_Policy_URL = "http://gamestudio.example/privacypolicy.html";
	
	public static String helpText = "use arrow key/touch to change direction, move player.Touch on map button or "+" press ## for enemy's "+" position.";
	public static String GameStory = "Destroy all jet and survive till the end.";
	
}
