package cn.sirius.nga.properties;

/**
 * Stand-in for the ad SDK's base type of the ad controllers.
 */
public interface NGAdController {
}
