package com.tool.example;

import com.tool.permission.model.Resource;
import com.tool.permission.service.UserResource;

import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * User id: the "user" parameter; admin may open /admin/*
 */
@Component
public class ExampleUserResource implements UserResource {

	@Override
	public List<Resource> getUserResource(Object userid, HttpServletRequest request) {
		// Comparing from the literal keeps a missing parameter (null id) from throwing; every
		// other id gets an empty list and so no resource-checked path.
		if (!"admin".equals(userid))
			return Collections.emptyList();
		Resource resource = new Resource();
		resource.setUrl("/admin/*");
		return Collections.singletonList(resource);
	}

	@Override
	public Object getUserId(HttpServletRequest request) {
		return request.getParameter("user");
	}

}
