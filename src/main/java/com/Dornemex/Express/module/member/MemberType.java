/*
 * Limits member card type ints to 1, 2 and 4; with SOURCE retention, only lint checks values
 * annotated @MemberType.
 */
package com.Dornemex.Express.module.member;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MemberType.SEASON_MEMBER,
        MemberType.MONTH_MEMBER,
        MemberType.MONTH_MEMBER_PLUS,
})

@Retention(RetentionPolicy.SOURCE)
public @interface MemberType {

    //季度会员
    int SEASON_MEMBER = 1;

    //月度会员
    int MONTH_MEMBER = 2;

    //月度周上涨会员
    int MONTH_MEMBER_PLUS = 4;
}
