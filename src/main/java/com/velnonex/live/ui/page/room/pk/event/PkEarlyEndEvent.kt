package com.velnonex.live.ui.page.room.pk.event

/**
 * Posted on the EventBus when a PK ends before its time (surrendered or cancelled): the PK hall
 * reloads its lists.
 */
class PkEarlyEndEvent
