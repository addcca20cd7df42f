/*
 * Decides for each Spring MVC request whether the handler may run, and otherwise redirects to the
 * configured fail page. The path is taken relative to the context path and checked in order:
 * exclude patterns, then a @NotLogin handler method, then the WebSubject from SecurityUtils. That
 * subject must have a user id, and also either a @NotPermission handler method or a resource
 * matching the path.
 */
package com.tool.permission.interceptor;

import com.tool.permission.SecurityManager;
import com.tool.permission.annotation.NotLogin;
import com.tool.permission.annotation.NotPermission;
import com.tool.permission.subject.WebSubject;
import com.tool.permission.util.SecurityUtils;
import com.tool.permission.util.URLMatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 请求权限拦截器：excludes、@NotLogin 放行，未登录或没权限时跳转 failPage
 */
public class SecurityInterceptor implements HandlerInterceptor {

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
		SecurityManager securityManager = SecurityUtils.getSecurityManager();
		// Dropping the context path turns /ctx/admin/users into /admin/users, so excludes and
		// resource urls are written without the context.
		String path = request.getRequestURI().substring(request.getContextPath().length());
		for (String exclude : securityManager.getExcludes()) {
			if (URLMatcher.match(exclude, path))
				return true;
		}
		// Handlers that are not controller methods have no annotations to read, so for them only
		// excludes and resource matching can let the request through.
		HandlerMethod method = handler instanceof HandlerMethod ? (HandlerMethod) handler : null;
		if (method != null && method.hasMethodAnnotation(NotLogin.class))
			return true;
		WebSubject subject = SecurityUtils.getWebSubject(request);
		if (subject.getUserid() != null
				&& (method != null && method.hasMethodAnnotation(NotPermission.class) || subject.isPermitted(path)))
			return true;
		response.sendRedirect(request.getContextPath() + securityManager.getFailPage());
		return false;
	}

}
