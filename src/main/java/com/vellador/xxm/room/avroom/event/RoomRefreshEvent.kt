/*
 * Field-less marker event, posted as a new instance by RoomEventBus.postRefreshEvent.
 */
package com.vellador.xxm.room.avroom.event

class RoomRefreshEvent
