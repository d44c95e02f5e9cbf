// Stands in for the format-strategy interface of the shrunk copy of orhanobut logger that the app
// was built with (h, the pretty format strategy, implements it). Its members are not called
// anywhere in the project, so it declares none; the served logger 2.2.0 holds the real formatting.
package com.orhanobut.logger;

public interface b {
}
