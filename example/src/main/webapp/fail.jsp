Access denied
