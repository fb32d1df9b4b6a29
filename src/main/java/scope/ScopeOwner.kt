package scope

/** Owns the scope a helper lives in. */
interface ScopeOwner
