/*
 * Static helpers that fetch the SecurityManager bean from the current Spring web context and build
 * one WebSubject per HTTP session, storing it as a session attribute so the user id and resources
 * load once per session.
 */
package com.tool.permission.util;

import com.tool.permission.SecurityManager;
import com.tool.permission.model.Resource;
import com.tool.permission.subject.WebSubject;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.ContextLoader;

public class SecurityUtils {

	private static final String WEB_SUBJECT_SESSION_KEY = "webSubjectSessionKey";

	/**
	 * 安全过滤器
	 */
	private static SecurityManager securityManager;

	public static SecurityManager getSecurityManager() {
		if (securityManager == null) {
			// Looked up on the first call, then reused from the static field.
			securityManager = ContextLoader.getCurrentWebApplicationContext().getBean(SecurityManager.class);
		}
		return securityManager;
	}

	/**
	 * 获取用户
	 *
	 * @param request
	 * @return
	 */
	public static WebSubject getWebSubject(HttpServletRequest request) {
		WebSubject webSubject = (WebSubject) request.getSession().getAttribute(WEB_SUBJECT_SESSION_KEY);
		// getSession() creates a session if none exists; resource changes are not seen until the
		// attribute is removed or the session ends.
		if (webSubject == null) {
			Object userid = getSecurityManager().getUserId(request);
			List<Resource> resources = getSecurityManager().getUserResources(userid, request);
			webSubject = new WebSubject(resources, userid);
			request.getSession().setAttribute(WEB_SUBJECT_SESSION_KEY, webSubject);
		}
		return webSubject;
	}

}
