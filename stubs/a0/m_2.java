// Stand-in for the credential manager's get-credential response.
package a0;

public final class m_2 {
    public final Object credential;

    public m_2(Object credential) {
        this.credential = credential;
    }
}
