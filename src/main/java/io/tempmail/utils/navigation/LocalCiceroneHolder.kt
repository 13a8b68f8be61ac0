package io.tempmail.utils.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

/**
 * One Cicerone per name, so each tab keeps its own back stack.
 */
class LocalCiceroneHolder {
    private val cicerones = HashMap<String, Cicerone<Router>>()

    fun getCicerone(name: String): Cicerone<Router> = cicerones.getOrPut(name) { Cicerone.create() }
}
