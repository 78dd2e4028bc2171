/*
 * Reads the current user from UserModel again on every call, so with no current user the token and
 * id are null and hasUser is false.
 */
package ge.contele.contelege.repository.local.user

import ge.contele.contelege._refactor.model.UserModel

class UserInfoRepository : UserLocal.Info {

    override fun getToken(): String? {
        return UserModel.getCurrentUser()?.accessToken
    }

    override fun hasUser(): Boolean = UserModel.getCurrentUser() != null
    override fun getUserId(): String? {
        return UserModel.getCurrentUser()?.userId
    }


}
