package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository

/**
 * Fetches the authenticated user's profile when a token is stored and saves it.
 */
class FetchUserLambda(val owner: PaymentUseCase) {
    suspend operator fun invoke() {
        val useCase = owner
        run {
            // A null result means no token is stored, so no fetch happens and the saved user stays
            // as it was.
            val vTokens = useCase.userRepository.requestUpdate()
            if (vTokens != null) {
                val repository = useCase.transferRepository
                val api = useCase.apiService
                val user = api.fetchUser(vTokens.jwt)
                (repository as UserPreferencesRepository).saveUser(user)
            }
        }
    }
}
