/*
 * Stand-in for the sign-in SDK's key-storage libraries LOLaKSL1 and LOLaKSL2 (a sign-in service's
 * secure store, plain): LOLaCore loads them before liblola; the store itself lives in lola.c.
 */
const char *lola_ksl_name(void) { return "LOLaKSL stand-in"; }
