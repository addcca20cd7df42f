package com.tool.permission;

import static org.junit.Assert.*;

import com.tool.permission.annotation.NotLogin;
import com.tool.permission.annotation.NotPermission;
import com.tool.permission.interceptor.SecurityInterceptor;
import com.tool.permission.model.Resource;
import com.tool.permission.service.UserResource;
import com.tool.permission.subject.WebSubject;
import com.tool.permission.tag.HasPermissionTag;
import com.tool.permission.util.SecurityUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.Tag;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.Bean;
import org.springframework.mock.web.*;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.method.HandlerMethod;

public class SecurityTest {

	/**
	 * ContextLoader stores the root context as an attribute of this servlet context, and every
	 * mock request and page context is built on it.
	 */
	static final MockServletContext context = new MockServletContext();

	public static class Config {

		@Bean
		public SecurityManager securityManager() {
			SecurityManager securityManager = new SecurityManager();
			// This exclusion is what lets /public/info through in the interceptor test with no
			// user and an unannotated method.
			securityManager.setExcludes(Arrays.asList("/public/*"));
			// Relative to the context path; the interceptor prefixes /ctx, so the expected
			// redirect is /ctx/fail.jsp.
			securityManager.setFailPage("/fail.jsp");
			return securityManager;
		}

		@Bean
		public UserResource userResource() {
			return new UserResource() {
				public List<Resource> getUserResource(Object userid, HttpServletRequest request) {
					// Returns null rather than an empty list for other users, the same null case
					// that isPermitted checks directly.
					return "admin".equals(userid) ? Arrays.asList(resource("/admin/*")) : null;
				}

				public Object getUserId(HttpServletRequest request) {
					return request.getParameter("user");
				}
			};
		}
	}

	@BeforeClass
	public static void startRootContext() {
		// Makes ContextLoader build an annotation-based context with the Config class name as its
		// config location, so its @Bean methods are registered.
		context.addInitParameter(ContextLoader.CONTEXT_CLASS_PARAM, AnnotationConfigWebApplicationContext.class.getName());
		context.addInitParameter(ContextLoader.CONFIG_LOCATION_PARAM, Config.class.getName());
		new ContextLoader().initWebApplicationContext(context);
	}

	static Resource resource(String url) {
		Resource resource = new Resource();
		resource.setUrl(url);
		return resource;
	}

	static MockHttpServletRequest request(String path, String user) {
		// The URI carries /ctx so that cutting off the context path's length leaves the bare path,
		// for example /admin/users.
		MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/ctx" + path);
		request.setContextPath("/ctx");
		request.setParameter("user", user);
		return request;
	}

	@Test
	public void isPermitted() {
		WebSubject subject = new WebSubject(Arrays.asList(resource("/page"), resource("/a/*.html")), 1);
		assertTrue(subject.isPermitted("/a/b/x.html"));
		assertFalse(subject.isPermitted("/a/x.htm"));
		assertFalse(subject.isPermitted("/page/x"));
		assertFalse(new WebSubject(null, 1).isPermitted("/page"));
		assertFalse(new WebSubject(Collections.<Resource>emptyList(), 1).isPermitted("/page"));
	}

	@Test
	public void getWebSubjectIsLoadedOncePerSession() {
		MockHttpServletRequest request = request("/", "admin");
		WebSubject subject = SecurityUtils.getWebSubject(request);
		assertEquals("admin", subject.getUserid());
		assertTrue(subject.isPermitted("/admin/users"));
		// A request sent as guest but sharing admin's session gets the very same subject, so the
		// user is looked up only once per session.
		MockHttpServletRequest next = request("/", "guest");
		next.setSession(request.getSession());
		assertSame(subject, SecurityUtils.getWebSubject(next));
	}

	@Test
	public void hasPermissionTag() throws Exception {
		HasPermissionTag tag = new HasPermissionTag();
		tag.setPageContext(new MockPageContext(context, request("/", "admin")));
		tag.setUrl("/user/add,/admin/users");
		assertEquals(Tag.EVAL_BODY_INCLUDE, tag.doStartTag());
		tag.setUrl("/user/add");
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
		tag.setUrl("");
		assertEquals(Tag.SKIP_BODY, tag.doStartTag());
	}

	@NotLogin
	public void notLogin() {
	}

	@NotPermission
	public void notPermission() {
	}

	public void guarded() {
	}

	boolean preHandle(String path, String user, String method, String redirect) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Wraps one of this class's marker methods by name, so that method's annotation decides
		// which rules the interceptor applies.
		boolean passed = new SecurityInterceptor().preHandle(request(path, user), response, new HandlerMethod(this, method));
		// With no redirect getRedirectedUrl is null, so an expected null also asserts that the
		// request was not sent away.
		assertEquals(redirect, response.getRedirectedUrl());
		return passed;
	}

	@Test
	public void interceptor() throws Exception {
		// Excludes are checked before anything else, so this passes with no user and an
		// unannotated method.
		assertTrue(preHandle("/public/info", null, "guarded", null));
		assertTrue(preHandle("/hello", null, "notLogin", null));
		assertFalse(preHandle("/home", null, "notPermission", "/ctx/fail.jsp"));
		assertTrue(preHandle("/home", "guest", "notPermission", null));
		assertFalse(preHandle("/admin/users", "guest", "guarded", "/ctx/fail.jsp"));
		assertTrue(preHandle("/admin/users", "admin", "guarded", null));
	}

}
