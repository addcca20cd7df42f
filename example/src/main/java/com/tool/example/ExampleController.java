/*
 * Serves four plain-text endpoints, each under a different interceptor rule: @NotLogin skips every
 * check, @NotPermission needs only a logged-in user, and the two unannotated handlers need a
 * resource whose url matches the path.
 */
package com.tool.example;

import com.tool.permission.annotation.NotLogin;
import com.tool.permission.annotation.NotPermission;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ExampleController {

	@NotLogin
	@GetMapping("/hello")
	public String hello() {
		return "hello";
	}

	@NotPermission
	@GetMapping("/home")
	public String home() {
		return "home";
	}

	@GetMapping("/admin/users")
	public String users() {
		return "users";
	}

	@GetMapping("/public/info")
	public String info() {
		return "info";
	}

}
