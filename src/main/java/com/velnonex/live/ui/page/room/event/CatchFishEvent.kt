package com.velnonex.live.ui.page.room.event

/**
 * Posted on the EventBus by the room's More panel: the room screen fetches the fishing game's
 * token and opens the game.
 */
class CatchFishEvent
