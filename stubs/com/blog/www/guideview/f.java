// Stand-in for GuideView: com.blog.www.guideview.f is the name the (partly obfuscated) project code uses for
// GuideBuilder; a library no registry here serves.
package com.blog.www.guideview;

/** Same as {@link GuideBuilder}; its a() gives the guide as {@link e}. */
public class f extends GuideBuilder {

    public f() {
    }

    @Override
    public e a() {
        return (e) super.a();
    }
}
