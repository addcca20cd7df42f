/*
 * Serializable holder for one url pattern a user may open, where * matches any run of characters.
 */
package com.tool.permission.model;

import java.io.Serializable;

/**
 * 用户资源，url 可使用*通配
 */
public class Resource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 资源url
	 */
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
