/*
 * IReportEvent subtype that only forwards the reported uid to its base.
 */
package com.vellador.xxm.room.avroom.event

class ReportRoomEvent(reportedUid: Long) : IReportEvent(reportedUid)
