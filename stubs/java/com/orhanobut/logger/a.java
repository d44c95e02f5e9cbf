// Stands in for the Android log adapter of the shrunk copy of orhanobut logger, which
// QuareNiaApplication registers with f.a(new a()): the served library's AndroidLogAdapter.
package com.orhanobut.logger;

public class a extends AndroidLogAdapter {
}
