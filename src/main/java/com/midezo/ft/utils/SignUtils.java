/*
 * Builds signature strings. sha1Sign sorts its list in place, joins the items with no separator,
 * hashes the result with SHA-1, and returns 40 lowercase hex characters. signMap collects the
 * map's keys, sorts them, and joins them as key=value& pairs followed by a secret parameter.
 */
package com.midezo.ft.utils;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtils{
	/*SHA1签名*/
	public static String sha1Sign(List<String> list ) throws DigestException{
		// sortKeys sorts the caller's own list, so the argument is reordered.
		List<String> newList = sortKeys(list);
		String sign = "";
		for (String key : newList) {
			sign +=key;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			// getBytes uses the platform's default charset.
			md.update(sign.getBytes());
			byte[] b = md.digest();
			int i = 0;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				// Converts the signed byte to 0..255 and pads it to two digits: -1 becomes 255,
				// giving "ff", and 10 becomes "0a".
				i = b[offset];
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append(0);
				buf.append(Integer.toHexString(i));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new DigestException("签名错误！");
		}
	}

	private static String signMap(Map<String, Object> map) {
		// 1.第一步取出所有参数为 集合
		List<String> list = collectKeys(map);

		// 2.第二步 正序排列
		list = sortKeys(list);

		// 3.第三步字符串拼接 "key=value&"拼接
		return concatParams(list, map);
	}

	private static List<String> collectKeys(Map<String, Object> map) {
		List<String> keys = new ArrayList<>();
		for(Map.Entry<String,Object> entry:map.entrySet()){
			keys.add(entry.getKey());
		}
		return keys;
	}

	public static List<String> sortKeys(List<String> keys) {
		// Natural String order is case-sensitive, so "B" sorts before "a".
		Collections.sort(keys);
		return keys;
	}

	private static String concatParams(List<String> keys, Map<String, Object> map) {
		StringBuilder builder = new StringBuilder();
		// Example: keys a and b with values 1 and 2 give "a=1&b=2&secret=" followed by the secret.
		for(String key:keys){
			builder.append(key);
			for(Map.Entry<String,Object> entry:map.entrySet()){
				if(key.equals(entry.getKey())){
					builder.append("=" + entry.getValue() + "&");
				}
			}
		}
		builder.append("secret=" + "YOUR_SECRET");
		return builder.toString();
	}

}
