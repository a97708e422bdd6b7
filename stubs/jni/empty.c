/*
 * Stand-in for the native libraries of Tencent Mars xlog (libmarsxlog.so) and its C++ runtime (libc++_shared.so),
 * which com.eltara.upload.log.XlogManager loads with System.loadLibrary. The Java side of xlog is the stand-in in
 * stubs/com/tencent/mars/xlog, so these libraries only have to load: build/aapt.sh compiles this file into both
 * under target/jni, which surefire puts on java.library.path.
 */
