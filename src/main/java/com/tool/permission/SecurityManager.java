/*
 * Holds the permission settings, which are URL patterns to exclude and a page to show when access
 * is refused, and passes user lookups to an injected UserResource, so callers get a user id and
 * that user's resources without knowing its implementation.
 */
package com.tool.permission;

import com.tool.permission.model.Resource;
import com.tool.permission.service.UserResource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class SecurityManager {

	/**
	 * 过滤链接，可使用*通配 /a/*.html,/b/*
	 */
	private List<String> excludes;
	/**
	 * 没权限提示页面
	 */
	private String failPage;

	@Autowired
	private UserResource userResource;

	public Object getUserId(HttpServletRequest request) {
		// The result, null included, comes straight from the UserResource implementation.
		return userResource.getUserId(request);
	}

	public List<Resource> getUserResources(Object userid, HttpServletRequest request) {
		return userResource.getUserResource(userid, request);
	}

	public List<String> getExcludes() {
		return excludes;
	}

	public void setExcludes(List<String> excludes) {
		this.excludes = excludes;
	}

	public String getFailPage() {
		return failPage;
	}

	public void setFailPage(String failPage) {
		this.failPage = failPage;
	}


}
