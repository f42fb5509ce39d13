/*
 * Loads network settings from a properties asset and reads single values from them, returning an
 * empty string rather than null when a key is absent or reading fails.
 */
package com.priralia.medicine.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Properties;

public class PropertiesUtils {

	/**
	 * On a load error the trace is printed and the returned Properties may be empty or only partly
	 * filled, but it is never null.
	 */
	public static Properties getNetConfigProperties(Context context) {
		Properties props = new Properties();
		// 读取assets中的网络配置文件
		InputStream in = null;
		try {
			in = context.getAssets().open("config/heart_and_lung"); // 打开文件读入流；
			props.load(in);

		} catch (Exception ex) {
			ex.printStackTrace(); // 读取properties错误
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		return props;
	}

	/**
	 * 配置文件里没找到返回空字符串，捕捉到异常也返回空字符串
	 * @param props
	 * @param key
	 * @return
	 */
	public static String getString(Properties props, String key, boolean isUrlDecode) {
		String data = "";
		if (props == null) {
			return data;
		}
		try {
			data = props.getProperty(key);
			if (data != null) {
				if(isUrlDecode) {
					// When decoding throws, data keeps the undecoded property value rather than
					// becoming empty. For example, "a%20b" decodes to "a b".
					data = URLDecoder.decode(data, "UTF-8");
				}
			} else {
				data = "";
			}
		} catch (Exception e) {
		}

		return data;
	}

}
