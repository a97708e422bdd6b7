package com.Dornemex.Express.module.member.dialog;

/**
 * 会员权益条款正文，开通会员前在 MemberProtocolDialogFragment 中展示。
 */
public class MemberProtocolContent {

    public static final String content = "会员权益以开通页面展示为准，开通即表示同意以上条款。";
}
