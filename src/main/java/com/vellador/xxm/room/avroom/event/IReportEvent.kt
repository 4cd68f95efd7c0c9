/*
 * Abstract Serializable base for report events, each carrying the uid being reported.
 */
package com.vellador.xxm.room.avroom.event

import java.io.Serializable

abstract class IReportEvent(val reportedUid: Long) : Serializable
