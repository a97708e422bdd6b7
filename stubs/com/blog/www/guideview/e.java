// Stand-in for GuideView: com.blog.www.guideview.e is the name the (partly obfuscated) project code uses for
// Guide; a library no registry here serves.
package com.blog.www.guideview;

/** Same as {@link Guide}. */
public class e extends Guide {
    e(GuideBuilder builder) {
        super(builder);
    }
}
