package identity;

/** Stand-in for the identity API client the calls are made for. */
public class IdentityClient {
}
