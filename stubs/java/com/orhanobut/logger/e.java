// Stands in for the logcat log strategy of the shrunk copy of orhanobut logger (h's default sink
// when its builder is given none): the served library's LogcatLogStrategy under the short name.
package com.orhanobut.logger;

class e extends LogcatLogStrategy implements d {
}
