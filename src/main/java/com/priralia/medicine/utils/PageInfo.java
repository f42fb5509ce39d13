/*
 * Serializable page description whose getPageUrl joins the page URI and its query parameters into
 * a local asset page address.
 */
package com.priralia.medicine.utils;

import java.io.Serializable;

public class PageInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	String pageName;
	String pageUri;
	String pageParam;

	public String getPageParam() {
		return pageParam;
	}

	public void setPageParam(String pageParam) {
		this.pageParam = pageParam;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getPageUri() {
		return pageUri;
	}
	
	public String getPageUrl() {
		// A pageUri of home and a pageParam of id=3 give the asset path home.html?id=3; a null
		// field is appended as the text null.
		return "file:///android_asset/" + pageUri + ".html?" + pageParam;
	}

	public void setPageUri(String pageUri) {
		this.pageUri = pageUri;
	}
}
