/*
 * Adds no members to AudioRecordStateListener; it only marks a listener subtype.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface StickyAudioRecordStateListener : AudioRecordStateListener
