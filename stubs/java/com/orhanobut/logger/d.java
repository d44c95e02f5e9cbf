// Stands in for the log-strategy type of the shrunk copy of orhanobut logger (the sink that h, the
// pretty format strategy, writes to). It is the served library's LogStrategy under the short name.
package com.orhanobut.logger;

public interface d extends LogStrategy {
}
