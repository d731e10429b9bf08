package com.garneto.input;

public class EmojiFilter {

	/**
	 * True when the text holds an emoji: a character beyond the Basic Multilingual Plane (four
	 * bytes in UTF-8) or a symbol or dingbat from U+2600 to U+27BF.
	 */
	public static boolean CheckHasEmoji(String source) {
		for (int i = 0; i < source.length(); ) {
			int codePoint = source.codePointAt(i);
			if (Character.isSupplementaryCodePoint(codePoint)
					|| (codePoint >= 0x2600 && codePoint <= 0x27BF)) {
				return true;
			}
			i += Character.charCount(codePoint);
		}
		return false;
	}
}
