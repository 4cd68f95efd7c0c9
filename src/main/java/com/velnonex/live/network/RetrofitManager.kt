/*
 * Hands out one cached Retrofit service per API interface. All services are built from a single
 * Retrofit instance, which is created when the companion is first used.
 */
package com.velnonex.live.network

class RetrofitManager {
    companion object {
        private val serviceCache: MutableMap<Class<*>, Any> = java.util.concurrent.ConcurrentHashMap()
        private val retrofit = RetrofitProvider.createRetrofit()

        fun <T> getService(apiClass: Class<T>): T {
            return getOrCreateService(apiClass)
        }


        @Suppress("UNCHECKED_CAST")
        private fun <T> getOrCreateService(apiClass: Class<T>): T {
            // A miss creates a service under the class lock and caches it only if no other is
            // cached yet. The freshly created instance is returned either way, so two racing
            // callers can get different objects.
            return if (serviceCache[apiClass] == null) {
                synchronized(RetrofitManager::class.java) {
                    val service = retrofit.create(apiClass)
                    if (serviceCache[apiClass] == null) {
                        serviceCache[apiClass] = service!!
                    }
                    service
                }
            } else {
                serviceCache[apiClass] as T
            }
        }
    }
}
