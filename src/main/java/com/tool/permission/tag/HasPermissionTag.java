/*
 * JSP tag that renders its body only when the current user is permitted at least one of the
 * comma-separated URLs in its url attribute, using the session-cached subject from SecurityUtils.
 */
package com.tool.permission.tag;

import com.tool.permission.subject.WebSubject;
import com.tool.permission.util.SecurityUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;

/**
 * <h1>判断当前用户是否有对某个url的权限，如果有则显示该标签标签的内容</h1>
 * <p>
 * 1. 当一个页面中某些内容要进行过滤判断的时候，可以使用此标签进行包裹<br/>
 * </p>
 * <b>用法：</b><br/>
 * <code>
 * 	1、引入 taglib相关配置<br/>
 * 	&lt;%@ taglib uri="http://tool-auth" prefix="p" %&gt;<br/>
 * </code><br/>
 * <code>
 * &lt;p:hasPermission url="/admin/user/add"&gt;<br/>
 * &lt;/p:hasPermission&gt;
 * </code>
 */
public class HasPermissionTag extends TagSupport {

	private static final long serialVersionUID = -9030428706631385702L;
	/**
	 * url权限
	 */
	private String url;

	@Override
	public int doStartTag() throws JspException {
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// The subject is fetched, and built on first use, before the url check, so an empty
		// attribute still triggers the user lookup.
		WebSubject subject = SecurityUtils.getWebSubject(request);
		if (StringUtils.isEmpty(url))
			return SKIP_BODY;
		// A value such as "/a/add,/a/edit" becomes two checks; spaces are not trimmed, so "
		// /a/edit" is matched as written.
		String[] urls = url.split(",");
		for (String u : urls) {
			if (subject.isPermitted(u))
				return EVAL_BODY_INCLUDE;
		}
		return SKIP_BODY;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
