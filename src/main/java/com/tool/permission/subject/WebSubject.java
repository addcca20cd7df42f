/*
 * Keeps one user's id and resource list in a Serializable object so it can be stored in the HTTP
 * session, and answers permission checks by matching a URL against each resource's URL pattern.
 */
package com.tool.permission.subject;

import com.tool.permission.model.Resource;
import com.tool.permission.util.URLMatcher;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class WebSubject implements Serializable {

	private static final long serialVersionUID = 7328387428234676336L;

	/**
	 * 用户资源权限
	 */
	private List<Resource> resources;
	/**
	 * 用户ID
	 */
	private Object userid;

	public WebSubject(List<Resource> resources, Object userid) {
		this.resources = resources;
		this.userid = userid;
	}

	/**
	 * 判断权限
	 *
	 * @param permission
	 * @return
	 */
	public boolean isPermitted(String permission) {
		// A null or empty resource list denies every URL.
		if (CollectionUtils.isEmpty(resources)) {
			return false;
		}
		for (Resource res : resources) {
			// Returns at the first resource whose pattern matches, so later resources are not
			// checked.
			if (URLMatcher.match(res.getUrl(), permission))
				return true;
		}
		return false;
	}

	/**
	 * 获取该用户资源所有过滤
	 *
	 * @return
	 */
	public List<Resource> getResources() {
		return resources;
	}

	public void setResources(List<Resource> resources) {
		this.resources = resources;
	}

	public Object getUserid() {
		return userid;
	}

	public void setUserid(Object userid) {
		this.userid = userid;
	}

}
