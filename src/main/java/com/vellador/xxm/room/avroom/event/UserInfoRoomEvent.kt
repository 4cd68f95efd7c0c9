/*
 * IReportEvent subtype that forwards the reported uid, postable through
 * RoomEventBus.postReportEvent.
 */
package com.vellador.xxm.room.avroom.event

class UserInfoRoomEvent(reportedUid: Long) : IReportEvent(reportedUid)
