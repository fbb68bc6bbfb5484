/*
 * Final class declaring no members, so it holds no settings constants.
 */
package app.map.constants;

public final class MapSettingConstants {
}
