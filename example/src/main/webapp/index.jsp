<%@ taglib uri="http://tool-auth" prefix="p" %>
<p:hasPermission url="/admin/users"><a href="admin/users">admin/users</a></p:hasPermission>
