/*
 * Turns a *-wildcard pattern into a regex and tests the whole url against it.
 */
package com.tool.permission.util;

import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class URLMatcher {

	/**
	 * 整个url匹配pattern时返回true，*匹配任意字符（包括/），其余字符按原样匹配
	 *
	 * @param pattern
	 * @param url
	 * @return
	 */
	public static boolean match(String pattern, String url) {
		String regex = Arrays.stream(pattern.split("\\*", -1)).map(Pattern::quote).collect(Collectors.joining(".*"));
		return Pattern.matches(regex, url);
	}

}
