/*
 * Lets a caller obtain a Cicerone Router from whatever implements it.
 */
package io.tempmail.utils.navigation;

import com.github.terrakok.cicerone.Router;

public interface RouterProvider {
    Router getRouter();
}
