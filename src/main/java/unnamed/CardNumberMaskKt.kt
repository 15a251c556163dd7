/*
 * Extension that returns e() with every asterisk replaced by a bullet character.
 */
package unnamed

import Q7.m_2

internal fun m_2.maskAsterisks() = e().replace("*", "•")
