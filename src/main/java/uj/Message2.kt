package uj

/**
 * The message counts that the message list reports.
 */
class Message2(val total: Int, val unread: Int)
