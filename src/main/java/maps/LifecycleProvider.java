package maps;

/** The host's view of the lifecycle the map lives in; the host hands one to the controller. */
interface LifecycleProvider {}
