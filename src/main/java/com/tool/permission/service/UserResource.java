package com.tool.permission.service;

import com.tool.permission.model.Resource;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Implemented by the application. SecurityUtils calls getUserId first and passes its result to
 * getUserResource.
 */
public interface UserResource {

	/**
	 * 获取用户所有权限url
	 *
	 * @param userid
	 * @param request
	 * @return
	 */
	List<Resource> getUserResource(Object userid, HttpServletRequest request);

	/**
	 * 获取用户ID 唯一标识符
	 *
	 * @param request
	 * @return
	 */
	Object getUserId(HttpServletRequest request);

}
